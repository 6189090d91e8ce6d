#!/usr/bin/env python3
"""Dev-time helper: prints the pom lines of the Android dependency closure (AARs typed, *:* excluded).

Reads each node's own POM from Maven Central, takes a range's lower bound and the highest version
asked (Gradle's rule); "!" lines in the input pin a version.  Usage: aar-closure.py tools/android-deps.txt
"""
import re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2/"
NS = "{http://maven.apache.org/POM/4.0.0}"
cache = {}


def pom(g, a, v):
    key = (g, a, v)
    if key not in cache:
        url = f"{REPO}{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
        try:
            cache[key] = ET.fromstring(urllib.request.urlopen(url).read())
        except Exception:
            cache[key] = None
    return cache[key]


def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]


def lower(v):
    m = re.match(r"[\[(]([^,\]]*)", v)
    return m.group(1) if m else v


def main():
    pins, todo = {}, []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        pin = line.startswith("!")
        g, a, v = line.lstrip("!").split(":")
        if pin:
            pins[(g, a)] = v
        todo.append((g, a, v))
    chosen = {}
    while todo:
        g, a, v = todo.pop()
        v = pins.get((g, a), v)
        old = chosen.get((g, a))
        if old and vkey(old) >= vkey(v):
            continue
        chosen[(g, a)] = v
        p = pom(g, a, v)
        if p is None:
            print(f"<!-- no POM: {g}:{a}:{v} -->")
            continue
        deps = p.find(NS + "dependencies")
        for d in (deps if deps is not None else []):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dv = text(d, "version")
            if not dv or "$" in dv:
                continue
            todo.append((text(d, "groupId"), text(d, "artifactId"), lower(dv)))
    for (g, a), v in sorted(chosen.items()):
        p = pom(g, a, v)
        pack = text(p, "packaging") if p is not None else None
        if pack == "aar":
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                  f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        else:
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                  f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main()
