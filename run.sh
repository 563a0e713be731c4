#!/usr/bin/env bash
# The start: builds (offline; run `mvn -B test` once first), then runs the app under Robolectric
# against the API stand-in and reads commands (see README, "Start").
#   ./run.sh                     the manifest's launcher
#   ./run.sh CLASS               a named activity instead
#   ./run.sh [CLASS] --script F  commands from the file F (or pipe them, e.g. from a here-doc)
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
if ! mvn -B -o -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/host.classpath </dev/null >target/host-build.log 2>&1; then
  cat target/host-build.log
  exit 1
fi
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/host.classpath)" host.ConsoleHost "$@"
