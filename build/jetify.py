#!/usr/bin/env python3
"""Build step (called by pom.xml in generate-sources): ARouter (arouter-api 1.5.2 and arouter-compiler 1.5.2, both
served) names the old support library's Fragment, ActivityCompat and ActivityOptionsCompat; on Android, Jetifier
rewrites those names in them to AndroidX's. This does the same rewrite in the class files' constant pools.

    jetify.py DIR          rewrites every .class file under DIR in place (arouter-api's classes in target/classes)
    jetify.py IN.jar OUT   writes a rewritten copy of the jar (the annotation processor)
"""
import os
import struct
import sys
import zipfile

NAMES = [
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
    (b'android.support.v4.app.Fragment', b'androidx.fragment.app.Fragment'),
    (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
    (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
]
# constant pool entry sizes by tag, past the tag, for all but Utf8 (1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    i, index = 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
            if tag in (5, 6):  # long and double take two entries
                index += 1
        index += 1
    return bytes(out + data[i:])


def main(args):
    if len(args) == 1:
        for folder, _, files in os.walk(args[0]):
            for name in files:
                if name.endswith('.class'):
                    path = os.path.join(folder, name)
                    with open(path, 'rb') as f:
                        data = f.read()
                    new = rewrite(data)
                    if new != data:
                        with open(path, 'wb') as f:
                            f.write(new)
    else:
        with zipfile.ZipFile(args[0]) as src, zipfile.ZipFile(args[1], 'w', zipfile.ZIP_DEFLATED) as dst:
            for item in src.infolist():
                data = src.read(item.filename)
                dst.writestr(item, rewrite(data) if item.filename.endswith('.class') else data)


if __name__ == '__main__':
    main(sys.argv[1:])
