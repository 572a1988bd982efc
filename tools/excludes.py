#!/usr/bin/env python3
"""Finds which files of src/main/java compile together (javac, over and over, leaving out each
file that has an error, until the rest compiles) and writes the others into pom.xml's exclude
list, grouped by what they wait for. Run it from the project's root after `mvn generate-sources`;
with `--errors FILE` it also writes every error of the first javac pass (all files) to FILE."""
import collections, glob, os, re, subprocess, sys, tempfile

def classpath():
    out = os.path.join('target', 'cp.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + out], check=True,
                   stdout=subprocess.DEVNULL)
    jars = [j for j in open(out).read().strip().split(os.pathsep) if not j.endswith('.aar')]
    return os.pathsep.join(jars + glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar'))

ERROR = re.compile(r'^(\S+\.java):(\d+): error: (.*)$')
SYMBOL = re.compile(r'^\s+symbol:\s+(?:class|variable|method|package)\s+(\S+)')

def javac(cp, files):
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile('w', suffix='.txt') as args:
        args.write('\n'.join(files))
        args.flush()
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xmaxerrs',
                            '100000', '-implicit:none', '-proc:none', '-cp', cp, '-d', out, '@' + args.name],
                           capture_output=True, text=True)
    errors = collections.defaultdict(list)
    last = None
    for line in r.stderr.splitlines():
        m = ERROR.match(line)
        if m:
            last = os.path.normpath(m.group(1))
            errors[last].append(m.group(2) + ': ' + m.group(3))
            continue
        m = SYMBOL.match(line)
        if m and last:
            errors[last][-1] += ' ' + m.group(1)
    return r.returncode, errors

def reason(msgs, left_out):
    names = collections.Counter()
    for msg in msgs:
        m = re.search(r'package (\S+) does not exist', msg)
        if m:
            names[m.group(1)] += 1
            continue
        m = re.search(r'cannot find symbol (\S+)', msg)
        if m:
            names[m.group(1).split('.')[0]] += 1
    if not names:
        return 'classes left out above' if left_out else 'type errors in the file itself'
    name = names.most_common(1)[0][0]
    r_names = {'R', 'ListViewResources', 'IdRes', 'LayoutRes', 'ListViewStyleable', 'anim', 'attr', 'array', 'bool',
               'color', 'dimen', 'drawable', 'id', 'integer', 'layout', 'menu', 'plurals', 'string', 'style',
               'styleable', 'transition'}
    return 'R' if name in r_names else name

def main():
    cp = classpath()
    roots = ['src/main/java', 'stubs', 'target/generated-sources/r']
    files = sorted(f for r in roots for f in glob.glob(r + '/**/*.java', recursive=True))
    excluded = {}
    while True:
        rc, errors = javac(cp, files)
        if len(sys.argv) > 2 and sys.argv[1] == '--errors' and not excluded:
            with open(sys.argv[2], 'w') as out:
                out.writelines('%s: %s\n' % (f, m) for f in sorted(errors) for m in errors[f])
        if rc == 0:
            break
        if not errors:
            sys.exit('javac failed without file errors')
        for f, msgs in errors.items():
            if not f.startswith('src/main/java/'):
                sys.exit('%s does not compile: %s' % (f, msgs[0]))
            excluded[f] = reason(msgs, bool(excluded))
        files = [f for f in files if f not in excluded]
        print('%d compile, %d left out' % (len(files), len(excluded)), file=sys.stderr)
    groups = collections.defaultdict(list)
    for f, why in excluded.items():
        groups[why].append(f[len('src/main/java/'):])
    lines = []
    for why in sorted(groups, key=lambda w: (-len(groups[w]), w)):
        lines.append('            <!-- waits for %s -->' % why)
        lines += ['            <exclude>%s</exclude>' % f for f in sorted(groups[why])]
    pom = open('pom.xml').read()
    start = pom.index('<excludes>') + len('<excludes>')
    end = pom.index('</excludes>')
    pom = pom[:start] + '\n' + '\n'.join(lines + ['            <!--EXCLUDES-->']) + '\n          ' + pom[end:]
    open('pom.xml', 'w').write(pom)
    print('%d files compile, %d left out' % (len(files), len(excluded)))

main()
