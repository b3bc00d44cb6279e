#!/usr/bin/env bash
# Copies src/main/java into target/included-sources, less the files listed in build/excluded.txt
# (files that can't compile yet; the README says why), so that kotlinc and javac both leave them out.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$root/target/included-sources
rm -rf "$out" && mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
{ grep -v "^\s*\(#\|$\)" "$root/build/excluded.txt" || true; } | while read -r f; do rm -f "$out/$f"; done
