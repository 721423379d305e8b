#!/usr/bin/env bash
# Build step (called by pom.xml in generate-sources): unpacks every AAR that Maven copied into target/aar,
# puts its classes into target/classes, and runs Debian's aapt over the app's and the AARs' resources.
# Out: target/generated-sources/r (R classes) and target/resources.ap_ (the resource apk that Robolectric reads).
set -euo pipefail
target=$1
extra=$2
root=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"
res_args=()
packages=$extra
for dir in "$target"/aar/*/; do
  aar=$(ls "$dir"*.aar 2>/dev/null | head -n 1) || true
  [ -n "$aar" ] || continue
  out=$dir/x
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"
    mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    # aapt 1 rejects <id name="x"/> in values
    [ -d "$out/res" ] && find "$out/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
  fi
  if [ -s "$out/R.txt" ] && [ -f "$out/AndroidManifest.xml" ]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages=$packages:$pkg
  fi
done
if ! log=$(aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$packages" \
    -J "$gen" -F "$target/resources.ap_" 2>&1); then
  echo "$log" >&2
  echo "aapt failed" >&2
  exit 1
fi
