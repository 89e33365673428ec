#!/bin/bash
# Usage: bash build/fullcheck.sh CHECKOUT [PATH-PREFIX...]
# Compiles the WHOLE tree (ignoring stays-out.txt) and lists each file's own Kotlin errors: a file that names a class
# of the tree sees that class even when the class itself has errors, so what a file lists is its own to mend.
# With prefixes (paths relative to src/main/java, e.g. app/moment com/veldevio/sirius/ui/moment), lists only those.
# The log is /tmp/fullcheck-<worktree>.log. (javac errors show only once every Kotlin file compiles.)
cd "${1:?worktree}"; shift; log=/tmp/fullcheck-$(basename "$PWD").log
mvn -q -B -o compile -Dstays.out=/dev/null > "$log" 2>&1
grep -E '^\[ERROR\] file://' "$log" | sort -u > "$log.errors"
pat=$(printf '%s\n' "$@" | sed 's|^|/build-src/|' | paste -sd'|')
sed -E 's|.*/build-src/([^:]+):.*|\1|' "$log.errors" | { [ -n "$pat" ] && grep -E "^($(printf '%s\n' "$@" | paste -sd'|'))" || cat; } | sort | uniq -c | sort -rn
echo "errors: $(wc -l < "$log.errors") in all; the lines: $log.errors"
