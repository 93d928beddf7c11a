#!/usr/bin/env python3
"""Flatten an AndroidX/Material/Compose dependency graph for Maven.

AndroidX POMs name many AAR dependencies without <type>aar</type> and pin siblings with hard
ranges, so Maven's own transitive resolution fails. This walks the POMs the way Gradle resolves
them (highest version wins; same-group <dependencyManagement> entries act as constraints) and writes
one <dependency> per artifact, each with <type>aar</type> where the POM says packaging=aar, and
<exclusions>*</exclusions>, into flat-deps.xml.
Usage: graph.py g:a:v ... [--test g:a:v ...]"""
import sys, os, re, subprocess, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def pom_path(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(coords):
    missing=sorted({c for c in coords if not os.path.exists(pom_path(*c))})
    if not missing: return
    import tempfile; d=tempfile.mkdtemp(prefix='fetchpom')
    deps=''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in missing)
    open(d+'/pom.xml','w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn','-B','-q','-f',d+'/pom.xml','dependency:resolve'],capture_output=True,text=True)
    for c in missing:
        if not os.path.exists(pom_path(*c)): print('MISSING POM',*c,file=sys.stderr)
def vkey(v): return [(0,int(x),'') if x.isdigit() else (1,0,x) for x in re.split(r'[.\-]',v)]
_cache={}
def parse(g,a,v):
    if (g,a,v) in _cache: return _cache[(g,a,v)]
    t=ET.parse(pom_path(g,a,v)).getroot()
    props={'project.version':v,'project.groupId':g,'pom.groupId':g,'project.artifactId':a}
    pe=t.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')]=c.text or ''
    sub=lambda s: re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),s or '')
    def deps_of(el, scopes):
        out=[]
        if el is None: return out
        for d in el:
            sc=d.findtext(NS+'scope') or 'compile'
            if sc not in scopes or (d.findtext(NS+'optional') or '')=='true': continue
            ver=sub(d.findtext(NS+'version'))
            if not ver or '$' in ver: continue
            ver=ver.strip('[]()').split(',')[0]
            out.append((sub(d.findtext(NS+'groupId')),sub(d.findtext(NS+'artifactId')),ver))
        return out
    pk=t.findtext(NS+'packaging') or 'jar'
    deps=deps_of(t.find(NS+'dependencies'),('compile','runtime'))
    dm=t.find(NS+'dependencyManagement')
    cons=deps_of(dm.find(NS+'dependencies') if dm is not None else None,('compile','runtime'))
    cons=[c for c in cons if c[0]==g]       # same-group alignment constraints (AndroidX)
    _cache[(g,a,v)]=(pk,deps,cons); return _cache[(g,a,v)]
def resolve(roots):
    best={}
    for g,a,v in roots: best[(g,a)]=max(best.get((g,a),v),v,key=vkey)
    while True:
        fetch([(g,a,v) for (g,a),v in best.items()])
        changed=False
        for (g,a),v in list(best.items()):
            if not os.path.exists(pom_path(g,a,v)): continue
            pk,deps,cons=parse(g,a,v)
            for dg,da,dv in deps:
                if (dg,da) not in best or vkey(dv)>vkey(best[(dg,da)]): best[(dg,da)]=dv; changed=True
            for cg,ca,cv in cons:
                if (cg,ca) in best and vkey(cv)>vkey(best[(cg,ca)]): best[(cg,ca)]=cv; changed=True
        if not changed: break
    # keep only what is reachable from the roots with the final versions
    seen=set(); stack=[(g,a) for g,a,v in roots]
    while stack:
        k=stack.pop()
        if k in seen: continue
        seen.add(k)
        if os.path.exists(pom_path(k[0],k[1],best[k])):
            stack += [(dg,da) for dg,da,dv in parse(k[0],k[1],best[k])[1]]
    return {k:v for k,v in best.items() if k in seen}
def is_root(g,a,v):
    return any(dg==g and da in (a+'-android',a+'-jvm') for dg,da,dv in parse(g,a,v)[1])
args=sys.argv[1:]
i=args.index('--test') if '--test' in args else len(args)
co=lambda l:[tuple(s.split(':')[:3]) for s in l]
main=resolve(co(args[:i])); allb=resolve(co(args[:i]+args[i+1:]))
# keep the main classpath identical in main and test: versions from the combined graph
SKIP={('org.jetbrains.kotlin','kotlin-stdlib'),('org.jetbrains.kotlin','kotlin-stdlib-common'),
      ('org.jetbrains.kotlin','kotlin-stdlib-jdk7'),('org.jetbrains.kotlin','kotlin-stdlib-jdk8'),('junit','junit')}
out=open(os.environ.get('FLAT_OUT','flat-deps.xml'),'w')
X='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
for scope,keys in (('',sorted(main)),('test',sorted(k for k in allb if k not in main))):
    for (g,a) in keys:
        v=allb[(g,a)]
        if (g,a) in SKIP or not os.path.exists(pom_path(g,a,v)): continue
        pk=parse(g,a,v)[0]
        if pk=='pom' or is_root(g,a,v): continue
        t='<type>aar</type>' if pk=='aar' else ''
        sc=f'<scope>{scope}</scope>' if scope else ''
        out.write(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}{X}</dependency>\n')
        print(f"{pk:4} {scope:5} {g}:{a}:{v}")
