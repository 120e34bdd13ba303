#!/usr/bin/env bash
# Merging session's helper (not part of the build): takes the parts' add lists out of excluded-sources.txt,
# finds with check.py --fixpoint what still fails, and leaves exactly that excluded.
set -euo pipefail
cd "$(dirname "$0")/.."
out=/tmp/merge-$(date +%H%M%S)
mkdir -p "$out"
cat /tmp/parts/*-add.txt 2>/dev/null | sed 's/^\s*//;s/\s*$//' | grep -v '^$' | sort -u > "$out/add.txt" || true
: > "$out/excl.txt"  # full fixpoint: every file is a candidate
comm -23 "$out/excl.txt" "$out/add.txt" > "$out/candidate.txt"
cp excluded-sources.txt "$out/excluded-before.txt"
{ echo "# Source files not built yet (paths from the repo root). A part lands by taking its lines out."; cat "$out/candidate.txt"; } > excluded-sources.txt
python3 build/check.py --fixpoint --out "$out/chk" > "$out/fixpoint.txt" 2>&1 || true
tail -3 "$out/fixpoint.txt"
{ echo "# Source files not built yet (paths from the repo root). A part lands by taking its lines out."; sort -u "$out/candidate.txt" "$out/chk/left-out.txt" | grep -v '^$'; } > excluded-sources.txt
echo "excluded: $(grep -vc '^#' excluded-sources.txt) (was $(grep -vc '^#' "$out/excluded-before.txt")); left out this time:"; cat "$out/chk/left-out.txt" | head -50
