#!/bin/bash
# Usage: bash build/iterate.sh [CHECKOUT] [LOG]
# Compiles (mvn -o compile); every file that fails goes (back) onto stays-out.txt; repeats until green.
# Run it after taking lines OFF stays-out.txt to see which of them compile now. It only ever ADDS lines.
cd "${1:-.}"; log=${2:-/tmp/compile-$(basename "$PWD").log}
for i in $(seq 1 20); do
  mvn -q -B -o compile > "$log" 2>&1
  if [ $? -eq 0 ]; then echo "GREEN after $i round(s)"; exit 0; fi
  bad=$(grep -oE '/build-src/[^ :]+\.(kt|java)' "$log" | sed 's|.*build-src/||' | sort -u)
  n=$(echo "$bad" | grep -c .)
  echo "round $i: $n failing files"
  if [ "$n" -eq 0 ]; then echo "errors outside build-src (see $log):"; grep -E 'ERROR|error:' "$log" | head -20; exit 1; fi
  stub=$(echo "$bad" | grep -vxFf <(cd src/main/java && find . -type f | sed 's|^\./||') || true)
  if [ -n "$stub" ]; then echo "failing files that are not in src/main/java (stubs? fix them):"; echo "$stub"; grep -E 'ERROR' "$log" | grep -F "$(echo "$stub" | head -1)" | head; exit 1; fi
  (cat stays-out.txt; echo "$bad") | grep . | sort -u > stays-out.txt.new && mv stays-out.txt.new stays-out.txt
done
