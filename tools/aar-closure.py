#!/usr/bin/env python3
"""Flatten the dependency closure of Android (AAR) libraries for plain Maven.

Why: Google's POMs often name AAR dependencies without <type>aar</type>, so Maven
looks for a .jar that does not exist and fails. This tool walks the POMs itself
(highest version wins, like Gradle), takes each module's <packaging> as its type,
and prints one flat <dependency> list, every entry with a *:* exclusion, to paste
into pom.xml. POMs are fetched with Maven itself (dependency:get).

usage: aar-closure.py [--test g:a:v ...] [--pin g:a:v ...] [--skip g:a ...] g:a:v ...
"""
import argparse, os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 0.5, "rc": 0.8}.get(re.sub(r"\d+", "", p.lower()), 0.1)
            out.append((1, q, p))
    return out + [(1.5, 0, "")]  # release > qualifier


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    for g, a, v in missing:
        subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={g}:{a}:{v}:pom"], stdout=subprocess.DEVNULL,
                       stderr=subprocess.DEVNULL)
        if not os.path.exists(pom_path(g, a, v)):
            sys.exit(f"POM not served: {g}:{a}:{v}")


def txt(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = txt(root, "packaging") or "jar"
    deps = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = txt(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or txt(d, "optional") == "true":
            continue
        dv = txt(d, "version")
        if not dv:
            print(f"warning: no version for {txt(d,'groupId')}:{txt(d,'artifactId')} in {g}:{a}:{v}", file=sys.stderr)
            continue
        dv = dv.replace("${project.version}", v)
        m = re.match(r"^[\[(]([^,\])]*)", dv)  # [1.8.0] or [1.0,2.0) -> lower bound
        if m:
            dv = m.group(1)
        deps.append((txt(d, "groupId").replace("${project.groupId}", g), txt(d, "artifactId"), dv))
    return packaging, deps


def closure(roots, pins, skip):
    sel = {}
    for _ in range(50):  # fixpoint: re-derive requests from the selected versions only
        wanted = {}
        for g, a, v in roots:
            wanted.setdefault((g, a), set()).add(v)
        frontier = list(wanted)
        done = set()
        while frontier:
            ga = frontier.pop()
            if ga in done or ga in skip:
                continue
            done.add(ga)
            v = pins.get(ga) or sel.get(ga) or max(wanted[ga], key=vkey)
            fetch([(ga[0], ga[1], v)])
            for dg, da, dv in read_pom(ga[0], ga[1], v)[1]:
                wanted.setdefault((dg, da), set()).add(dv)
                frontier.append((dg, da))
        new = {ga: pins.get(ga, max(vs, key=vkey)) for ga, vs in wanted.items() if ga not in skip}
        if new == sel:
            break
        sel = new
    return {ga: (v, read_pom(ga[0], ga[1], v)[0]) for ga, v in sel.items()}


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("roots", nargs="+", help="g:a:v of the app's own (compile) libraries")
    ap.add_argument("--test", action="append", default=[], help="g:a:v of a test-only library")
    ap.add_argument("--pin", action="append", default=[], help="g:a:v forced, whatever asks for more")
    ap.add_argument("--skip", action="append", default=[], help="g:a left out (e.g. managed elsewhere)")
    ns = ap.parse_args()
    gav = lambda s: tuple(s.split(":")[:3])
    pins = {gav(p)[:2]: gav(p)[2] for p in ns.pin}
    skip = {gav(s)[:2] for s in ns.skip}
    allres = closure([gav(r) for r in ns.roots + ns.test], pins, skip)
    # versions: one closure over main+test (one version per g:a in Maven); scope: test if only tests need it
    mainres = closure([gav(r) for r in ns.roots], {ga: v for ga, (v, _) in allres.items()}, skip)
    for (g, a), (v, pk) in sorted(allres.items(), key=lambda x: ((x[0] not in mainres), x[0])):
        if pk == "pom":
            continue  # Gradle-metadata umbrella: its deps are already in the list
        t = "" if pk in ("jar", "bundle") else f"<type>{pk}</type>"
        s = "" if (g, a) in mainres else "<scope>test</scope>"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main()
