#!/usr/bin/env python3
"""Swap two resource type ids of the app package (0x7f) in aapt's output.

aapt v1 insists that attr is type 1 ("First type is not attr!"), while the project's hand-written
R classes pin attr ids at 0x7f03xxxx. aapt_res.py therefore runs aapt with attr pinned at type 1 and
then swaps types 1 and 3 everywhere an id is stored: resources.arsc (type spec and type chunks, the
type name pool, references and attribute values, bag keys and parents) and every compiled XML file
(attribute resource map and typed values), plus the text of R.txt and R.java.
Only ids whose package byte is 0x7f change; the order of attribute ids stays sorted because every
app attr moves by the same amount."""
import re, struct, zipfile

A, B = 0x01, 0x03          # type ids swapped

def remap_id(v):
    if v >> 24 != 0x7f: return v
    t = (v >> 16) & 0xff
    if t == A: return (v & 0xff00ffff) | (B << 16)
    if t == B: return (v & 0xff00ffff) | (A << 16)
    return v

REF_TYPES = (0x01, 0x02, 0x07, 0x08)     # reference, attribute, dynamic reference, dynamic attribute

def remap_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    dtype = buf[off + 3]
    if dtype in REF_TYPES:
        (d,) = struct.unpack_from('<I', buf, off + 4)
        struct.pack_into('<I', buf, off + 4, remap_id(d))

def swap_pool_strings(buf, off, i, j):
    """Swap strings i and j of the string pool chunk at off by swapping their offsets."""
    hsize = struct.unpack_from('<H', buf, off + 2)[0]
    base = off + hsize
    oi, oj = struct.unpack_from('<I', buf, base + 4 * i)[0], struct.unpack_from('<I', buf, base + 4 * j)[0]
    struct.pack_into('<I', buf, base + 4 * i, oj)
    struct.pack_into('<I', buf, base + 4 * j, oi)

def remap_type_chunk(buf, off):
    ctype, hsize, size = struct.unpack_from('<HHI', buf, off)
    tid = buf[off + 8]
    buf[off + 8] = A if tid == B else B if tid == A else tid
    flags = buf[off + 9]
    count, entries_start = struct.unpack_from('<II', buf, off + 12)
    for k in range(count):
        if flags & 0x01:      # sparse: u16 index, u16 offset/4
            eoff = struct.unpack_from('<H', buf, off + hsize + 4 * k + 2)[0] * 4
        else:
            eoff = struct.unpack_from('<I', buf, off + hsize + 4 * k)[0]
            if eoff == 0xffffffff: continue
        e = off + entries_start + eoff
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:   # complex: parent, count, then maps
            parent, n = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, remap_id(parent))
            m = e + esize
            for _ in range(n):
                (name,) = struct.unpack_from('<I', buf, m)
                struct.pack_into('<I', buf, m, remap_id(name))
                remap_value(buf, m + 4)
                m += 12
        else:
            remap_value(buf, e + esize)

def remap_arsc(data):
    buf = bytearray(data)
    hsize, size = struct.unpack_from('<HI', buf, 2)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:                       # package
            pid = struct.unpack_from('<I', buf, off + 8)[0]
            type_strings = struct.unpack_from('<I', buf, off + 8 + 4 + 256)[0]
            if pid == 0x7f:
                swap_pool_strings(buf, off + type_strings, A - 1, B - 1)
            p = off + chsize
            while p < off + csize:
                t, h, s = struct.unpack_from('<HHI', buf, p)
                if pid == 0x7f and t == 0x0202:   # type spec
                    tid = buf[p + 8]
                    buf[p + 8] = A if tid == B else B if tid == A else tid
                elif pid == 0x7f and t == 0x0201:
                    remap_type_chunk(buf, p)
                p += s
        off += csize
    return bytes(buf)

def remap_xml(data):
    buf = bytearray(data)
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:                       # resource map
            for p in range(off + hsize, off + size, 4):
                struct.pack_into('<I', buf, p, remap_id(struct.unpack_from('<I', buf, p)[0]))
        elif ctype == 0x0102:                     # start element
            ext = off + hsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(attr_count):
                a = ext + attr_start + k * attr_size
                remap_value(buf, a + 12)
        off += size
    return bytes(buf)

def remap_apk(path):
    src = zipfile.ZipFile(path)
    items = [(i, src.read(i.filename)) for i in src.infolist()]
    src.close()
    with zipfile.ZipFile(path, 'w') as z:
        for info, data in items:
            if info.filename == 'resources.arsc':
                data = remap_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = remap_xml(data)
            z.writestr(info, data)

def remap_text(s):
    def sub(m):
        v = int(m.group(0), 16)
        return '0x%08x' % remap_id(v)
    return re.sub(r'0x7f[0-9a-fA-F]{6}', sub, s)
