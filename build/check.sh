#!/usr/bin/env bash
# A quick compile check for work in progress (not part of the build): compiles the given source
# files or folders, and what they use through the source path, into a scratch folder.
# Run `mvn -q -o generate-sources` once first (it makes target/classpath.txt, the AAR classes and R).
# Usage: bash build/check.sh <file-or-folder>...
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=${BUILD_DIR:-$root/target}
files=()
for a in "$@"; do
  if [ -d "$a" ]; then while IFS= read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi
done
out=$(mktemp -d)
javac --release 8 -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -implicit:none -d "$out" \
  -cp "$(cat "$t/classpath.txt"):$t/classes" \
  -sourcepath "$root/src/main/java:$root/stubs/android/java:$t/generated-sources/r" "${files[@]}"
rc=$?
rm -rf "$out"
exit $rc
