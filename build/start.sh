#!/usr/bin/env bash
# Starts the app as a user would, under Robolectric: the stub server, then MyApplication and
# MainAty (src/test/java/start/AppStart.java). Prints the visible views; screenshot in target/.
set -u
cd "$(dirname "$0")/.."
port=${STUB_PORT:-8765}
mkdir -p target
python3 stubs/server/server.py --port "$port" > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q -Dapi.base_url="http://127.0.0.1:$port/" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false test "$@"
