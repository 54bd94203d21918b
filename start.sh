#!/usr/bin/env bash
# Starts the app as a new user would: builds it, starts the stand-in web server on stubs/web, and
# runs a compiled script (app by default) through it with the console on this terminal.
#   ./start.sh [SCRIPT_CLASS] [key=value ...]     e.g. ./start.sh modules_blog_blog pageIndex=1
# JAVA_OPTS passes settings such as -Dti.online=false, -Dti.location=LAT,LON or -Dti.data=DIR.
set -e
cd "$(dirname "$0")"
mvn -B -q -Dstyle.color=never compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
cp="target/classes:$(cat target/classpath.txt)"
port=${PORT:-8765}
java -cp "$cp" standin.WebServer stubs/web "$port" >target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
sleep 1
script=${1:-app}
shift || true
java $JAVA_OPTS -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "$cp" \
    "com.im.fantastic.hindifunvideos.js.$script" "$@"
