#!/usr/bin/env bash
# Starts the app as a user would, under Robolectric: the stub server, then MyApplication and
# MainAty (src/test/java/start/AppStart.java). Prints the visible views; screenshot in target/.
# `build/start.sh face` runs the watch face instead (src/test/java/start/FaceStart.java): a face
# installed from the stub and applied, drawn by the watch-face service into target/face.png.
set -u
cd "$(dirname "$0")/.."
runner=AppStart
if [ "${1:-}" = face ]; then runner=FaceStart; shift; fi
port=${STUB_PORT:-8765}
mkdir -p target
python3 stubs/server/server.py --port "$port" > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q -Dapi.base_url="http://127.0.0.1:$port/" -Dtest=$runner -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false test "$@"
