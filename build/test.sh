#!/usr/bin/env bash
# Builds and runs all tests, with the stub server (stubs/server) running on this machine.
set -u
cd "$(dirname "$0")/.."
port=${STUB_PORT:-8765}
mkdir -p target
python3 stubs/server/server.py --port "$port" > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -ntp -Dapi.base_url="http://127.0.0.1:$port/" test "$@"
