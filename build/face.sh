#!/usr/bin/env bash
# Runs the watch face as the Wear system would, under Robolectric: the stub server, then
# MyApplication, a face installed from the stub and applied, and the watch-face service
# (src/test/java/start/FaceStart.java). Saves the drawn frame to target/face.png.
# Options: -Dface.pkg=<package> (default com.example.wf.hello), -Dface.ambient=true, -Dface.seconds=N.
set -u
cd "$(dirname "$0")/.."
port=${STUB_PORT:-8765}
mkdir -p target
python3 stubs/server/server.py --port "$port" > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q -Dapi.base_url="http://127.0.0.1:$port/" -Dtest=FaceStart -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false test "$@"
