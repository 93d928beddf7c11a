#!/usr/bin/env bash
# Lays out the sources that the build compiles, in <build-dir>/src-included (hard links):
#   mode "list": the files and folders that tools/include/*.list name, paths under src/main/java
#                (a line "-path" holds a file back);
#   mode "all":  every file under src/main/java (to see the errors that are left; not for CI).
# Usage: sources.sh <basedir> <build-dir> <list|all>
set -euo pipefail
BASE=$1 T=$2 MODE=${3:-list}
OUT=$T/src-included
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
if [ "$MODE" = all ]; then
  cp -al . "$OUT/"
else
  shopt -s nullglob; lists=("$BASE"/tools/include/*.list)
  # a line "-path" in any list holds that file back (named by another list, but not compiling yet)
  entries=$(cat /dev/null "${lists[@]}" | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | { grep -v '^$' || true; })
  held=$(printf '%s\n' "$entries" | sed -n 's/^-//p' | sort -u)
  printf '%s\n' "$entries" | { grep -v '^-' || true; } \
    | { xargs -r -d '\n' find || true; } | { grep -E '\.(kt|java)$' || true; } | sort -u \
    | comm -23 - <(printf '%s\n' "$held") \
    | xargs -r -d '\n' cp -al --parents -t "$OUT"
fi
echo "sources: $(find "$OUT" -name '*.kt' | wc -l) Kotlin and $(find "$OUT" -name '*.java' | wc -l) Java files ($MODE)"
