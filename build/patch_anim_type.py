"""Exchanges resource types 0x01 and 0x02 of package 0x7f in a linked apk and in R.java files.

aapt v1 always gives type 0x01 to attr, while the app's code names its anims as 0x7f01xxxx.
public.xml links anim as type 0x02; this turns it into 0x01 (and attr into 0x02) in
resources.arsc, in every compiled XML file and in the generated R classes.
usage: patch_anim_type.py APK GEN_DIR
"""
import os
import re
import struct
import sys
import zipfile

REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)


def swap_id(value):
    if value >> 16 == 0x7f01:
        return 0x7f020000 | (value & 0xffff)
    if value >> 16 == 0x7f02:
        return 0x7f010000 | (value & 0xffff)
    return value


def patch_word(buf, pos):
    struct.pack_into('<I', buf, pos, swap_id(struct.unpack_from('<I', buf, pos)[0]))


def patch_value(buf, pos):
    # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[pos + 3] in REFERENCE_TYPES:
        patch_word(buf, pos + 4)


def patch_type_chunk(buf, start):
    header_size, = struct.unpack_from('<H', buf, start + 2)
    entry_count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for i in range(entry_count):
        offset, = struct.unpack_from('<I', buf, start + header_size + 4 * i)
        if offset == 0xffffffff:
            continue
        entry = start + entries_start + offset
        size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 0x0001:  # complex entry: parent, count, then (name, value) maps
            patch_word(buf, entry + 8)
            count, = struct.unpack_from('<I', buf, entry + 12)
            for j in range(count):
                item = entry + size + 12 * j
                patch_word(buf, item)
                patch_value(buf, item + 4)
        else:
            patch_value(buf, entry + size)


def patch_arsc(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, pos + 8)[0] == 0x7f:
            type_strings, = struct.unpack_from('<I', buf, pos + 268)
            pool = pos + type_strings
            offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
            first, second = struct.unpack_from('<II', buf, offsets)
            struct.pack_into('<II', buf, offsets, second, first)
            sub = pos + hsize
            while sub < pos + csize:
                stype, _, ssize = struct.unpack_from('<HHI', buf, sub)
                if stype in (0x0201, 0x0202) and buf[sub + 8] in (1, 2):
                    buf[sub + 8] = 3 - buf[sub + 8]
                if stype == 0x0201:
                    patch_type_chunk(buf, sub)
                sub += ssize
        pos += csize
    return bytes(buf)


def patch_xml(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for p in range(pos + hsize, pos + csize, 4):
                patch_word(buf, p)
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                patch_value(buf, ext + attr_start + attr_size * i + 12)
        pos += csize
    return bytes(buf)


def main(apk, gen_dir):
    with zipfile.ZipFile(apk) as zin:
        entries = [(info, zin.read(info)) for info in zin.infolist()]
    with zipfile.ZipFile(apk + '.tmp', 'w') as zout:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                data = patch_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = patch_xml(data)
            zout.writestr(info, data)
    os.replace(apk + '.tmp', apk)
    swap = {'0x7f01': '0x7f02', '0x7f02': '0x7f01'}
    for root, _, files in os.walk(gen_dir):
        for name in files:
            if name == 'R.java':
                path = os.path.join(root, name)
                text = open(path, encoding='utf-8').read()
                text = re.sub(r'0x7f0[12]', lambda m: swap[m.group(0)], text)
                open(path, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
