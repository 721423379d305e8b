#!/usr/bin/env bash
# Build step (called by pom.xml in generate-sources): the served com.alibaba:arouter-compiler 1.5.2 knows a fragment
# route by android.support.v4.app.Fragment; on Android, Jetifier rewrites that name in the processor to AndroidX's.
# This does the same rewrite (the name's string constant, with its length) in a copy of the processor jar.
# In: the jar that Maven copied; out: the rewritten jar (installed under the classifier androidx, see pom.xml).
set -euo pipefail
in=$1
out=$2
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
unzip -q "$in" -d "$work"
grep -rl --include='*.class' 'android.support.v4.app.Fragment' "$work" | while read -r class; do
  perl -0777 -pi -e 's/\x01\x00\x1fandroid\.support\.v4\.app\.Fragment/\x01\x00\x1eandroidx.fragment.app.Fragment/g' "$class"
done
if grep -rq --include='*.class' 'android.support.v4' "$work"; then
  echo "arouter-compiler: android.support.v4 left after the rewrite" >&2
  exit 1
fi
mkdir -p "$(dirname "$out")"
rm -f "$out"
jar --create --file "$out" -C "$work" .
