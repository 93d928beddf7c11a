#!/usr/bin/env bash
# Lays out the sources that the build compiles, in <build-dir>/src-included (hard links):
#   mode "list": every file under src/main/java but those that tools/include/left-out.txt names
#                (the first field of each line, a path under src/main/java; # starts a comment);
#   mode "all":  every file under src/main/java (to see the errors of the files left out; not for CI).
# Usage: sources.sh <basedir> <build-dir> <list|all>
set -euo pipefail
BASE=$1 T=$2 MODE=${3:-list}
OUT=$T/src-included
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
if [ "$MODE" = all ]; then
  cp -al . "$OUT/"
else
  find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
    | comm -23 - <(sed -e 's/#.*//' -e 's/|.*//' -e 's/[[:space:]]*$//' "$BASE/tools/include/left-out.txt" | { grep -v '^$' || true; } | sort -u) \
    | xargs -r -d '\n' cp -al --parents -t "$OUT"
fi
echo "sources: $(find "$OUT" -name '*.kt' | wc -l) Kotlin and $(find "$OUT" -name '*.java' | wc -l) Java files ($MODE)"
