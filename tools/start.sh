#!/usr/bin/env bash
# Starts the app under Robolectric (the host) against the API server's stand-in (stubs/server), and prints each screen.
#   tools/start.sh [--data DIR] [--activity CLASS [--extra KEY=VALUE]...] [--type HINT=TEXT]... [--tap TEXT]... [--swipe TEXT]...
#   --data DIR         the stand-in's reply files (default stubs/server/data)
#   --activity CLASS   start this Activity (its class name, or the simple name of one in the manifest) instead of
#                      the launcher; --extra KEY=VALUE gives it a String extra (KEY:int=, KEY:long=, KEY:boolean=)
#   --type HINT=TEXT   enter TEXT in the shown field whose hint is HINT
#   --tap TEXT         touch the middle of the shown view that reads TEXT
#   --tap TEXT#N       touch the N-th of the shown views that read TEXT, in reading order (top to bottom, then left to right)
#   --swipe TEXT       swipe up, a third of the screen at a time, until a view that reads TEXT shows whole
# Steps run in the order given. Builds what is not built yet (mvn -B test-compile; set MVN to use another Maven command).
# The runner is testjobs.StartApp (src/test/kotlin); the app's own log goes to target/start.log.
set -euo pipefail
args=()
while [ $# -gt 0 ]; do
  case $1 in
    --data) args+=("$1" "$(realpath "$2")"); shift 2 ;;
    --activity|--extra|--type|--tap|--swipe) [ $# -ge 2 ] || { echo "$1 needs a value" >&2; exit 2; }; args+=("$1" "$2"); shift 2 ;;
    *) sed -n '2,13s/^# \{0,1\}//p' "$0" >&2; exit 2 ;;
  esac
done
cd "$(dirname "$0")/.."
CP=target/test-classpath.txt
if [ ! -f target/test-classes/testjobs/StartApp.class ] || [ ! -s "$CP" ]; then
  echo "building: ${MVN:-mvn} -B test-compile (a few minutes on a clean checkout)"
  ${MVN:-mvn} -B -q test-compile dependency:build-classpath -Dmdep.outputFile="$PWD/$CP"
fi
java -Xmx4g -Xss8m -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat "$CP")" \
  testjobs.StartApp ${args[@]+"${args[@]}"} 2> target/start.log
