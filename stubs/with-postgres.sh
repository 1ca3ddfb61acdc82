#!/usr/bin/env bash
# Stand-in for the declarations database: makes a throwaway PostgreSQL cluster that listens on
# loopback only, loads stubs/b101_loader.sql, runs the command given with the JDBC URL in
# B101_DB_URL, and stops the server.
# Usage: stubs/with-postgres.sh COMMAND [ARGS...]
set -euo pipefail
bin=$(dirname "$(ls /usr/lib/postgresql/*/bin/initdb | sort -V | tail -n 1)")
dir=$(mktemp -d)
port=${B101_DB_PORT:-54329}
as_owner() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
[ "$(id -u)" = 0 ] && chown postgres "$dir"
trap 'as_owner "$bin/pg_ctl" -D "$dir/data" -m immediate stop >/dev/null 2>&1 || true; rm -rf "$dir"' EXIT
as_owner "$bin/initdb" -D "$dir/data" -U postgres -A trust -E UTF8 >/dev/null
as_owner "$bin/pg_ctl" -D "$dir/data" -l "$dir/log" -w \
	-o "-c listen_addresses=127.0.0.1 -p $port -k $dir" start >/dev/null
as_owner "$bin/psql" -q -h 127.0.0.1 -p "$port" -U postgres -c "create database b101"
as_owner "$bin/psql" -q -h 127.0.0.1 -p "$port" -U postgres -d b101 -v ON_ERROR_STOP=1 \
	-f - < "$(dirname "$0")/b101_loader.sql"
export B101_DB_URL="jdbc:postgresql://127.0.0.1:$port/b101?user=postgres"
"$@"
