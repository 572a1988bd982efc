#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource defined under src/main/res whose
name stands in one of the ResourceIds tables to the id the table gives it, so that aapt's R and
the tables agree (and declares the ids that only a layout's @+id makes, which aapt needs for that).
Run it from the project's root after adding resources."""
import glob, os, re, sys
from xml.etree import ElementTree as ET

TABLES = ['src/main/java/com/pritelor/resources/ResourceIds.java',
          'src/main/java/com/telvaza/morefaster/filemanager/ResourceIds.java']
TYPES = {0x01: 'attr', 0x02: 'drawable', 0x03: 'mipmap', 0x04: 'layout', 0x05: 'anim', 0x06: 'animator',
         0x07: 'transition', 0x08: 'interpolator', 0x09: 'xml', 0x0a: 'raw', 0x0b: 'dimen', 0x0c: 'plurals',
         0x0d: 'string', 0x0e: 'integer', 0x0f: 'array', 0x10: 'bool', 0x11: 'color', 0x12: 'id',
         0x13: 'style', 0x14: 'menu'}
FIELD = re.compile(r'static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')

def table():
    ids = {}
    for path in TABLES:
        for name, value in FIELD.findall(open(path, encoding='utf-8').read()):
            value = int(value, 0)
            if value >> 24 != 0x7f:
                continue  # a styleable index, not an id
            ids[(TYPES[(value >> 16) & 0xff], name)] = value
    return ids

def defined(res):
    found = set()
    for path in glob.glob(os.path.join(res, '*', '*')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        name = os.path.basename(path).split('.')[0]
        if folder != 'values':
            found.add((folder, name))
        if not path.endswith('.xml') or os.path.basename(path) == 'public.xml':
            continue
        root = ET.parse(path).getroot()
        for el in root.iter():
            for v in el.attrib.values():
                if v.startswith('@+id/'):
                    found.add(('+id', v[5:]))
        if folder != 'values':
            continue
        for el in root:
            tag, n = el.tag, el.get('name')
            if n is None:
                continue
            if tag == 'item':
                tag = el.get('type')
            elif tag in ('string-array', 'integer-array'):
                tag = 'array'
            elif tag == 'declare-styleable':
                for a in el.iter('attr'):
                    if a.get('format') or len(a):
                        found.add(('attr', a.get('name')))
                continue
            found.add((tag, n.replace('.', '_')))
    return found

def main():
    res = 'src/main/res'
    ids = table()
    found = defined(res)
    # aapt pins only ids a values file declares: declare those that only a layout's @+id makes
    layout_ids = sorted(n for t, n in found if t == '+id' and ('id', n) not in found and ('id', n) in ids)
    found |= {('id', n) for n in layout_ids}
    entries = sorted((t, n, ids[(t, n)]) for t, n in found if (t, n) in ids and not n.startswith('android:'))
    with open(os.path.join(res, 'values', 'public.xml'), 'w') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin-ids.py -->\n<resources>\n')
        for n in layout_ids:
            out.write('    <item type="id" name="%s"/>\n' % n)
        for t, n, v in entries:
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
        out.write('</resources>\n')
    print('%d resources pinned' % len(entries))

main()
