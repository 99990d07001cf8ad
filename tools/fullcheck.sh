#!/bin/bash
# Full-tree check: compiles ALL of src/main/java (ignoring build-excluded.txt) and writes every error,
# so you can see the errors in your own files even while other areas are still missing classes.
# Usage: tools/fullcheck.sh [worktree]   (run `mvn -o -q -B compile` there once first)
# Output: <worktree>/target/full-kt.txt (Kotlin errors), <worktree>/target/full-java.txt (javac errors),
# one line per error: path/under/src/main/java:LINE: message
W=$(cd "${1:-.}" && pwd)
M2=~/.m2/repository
K=$M2/org/jetbrains/kotlin
KC=$K/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar:$K/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar:$K/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar
cd "$W" || exit 1
[ -f $W/target/fullcheck-cp.txt -a $W/target/fullcheck-cp.txt -nt $W/pom.xml ] || mvn -o -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=$W/target/fullcheck-cp.txt >/dev/null 2>&1
CP=$(cat $W/target/fullcheck-cp.txt):$W/target/aar-classes
# the AARs' classes only (not the project's own), so stale project classes don't hide errors
if [ ! -d target/aar-classes ]; then
  mkdir -p target/aar-classes
  for d in target/aar-x/*/; do
    case "$d" in *monitor-*) continue;; esac
    [ -f "$d/classes.jar" ] && (cd target/aar-classes && unzip -qo "$W/$d/classes.jar" -x 'META-INF/*.MF' 2>/dev/null)
  done
fi
rm -rf target/src-all target/full-out && mkdir -p target/src-all target/full-out
cp -r src/main/java/. target/src-all/ && cp -r stubs/android/. target/src-all/
(cd target/src-built && find . -name R.java | while read r; do mkdir -p "$W/target/src-all/$(dirname $r)"; cp "$r" "$W/target/src-all/$r"; done)
java -Xmx4g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:warn -Xplugin=$W/target/plugins/compose-compiler.jar -jvm-target 17 \
  -cp "$CP" -d target/full-out target/src-all 2>&1 | grep -E "^target/src-all/.*: error:" | sed -E 's#^target/src-all/##; s#^([^:]+):([0-9]+):[0-9]+: error:#\1:\2:#' > target/full-kt.txt
find target/src-all -name "*.java" > target/full-java-files.txt
javac -nowarn -proc:none -Xmaxerrs 1000000 -encoding UTF-8 --release 17 -cp "$CP:$W/target/classes" -d target/full-out @target/full-java-files.txt 2>&1 \
  | awk '/^target\/src-all\/.*\.java:[0-9]+: error:/ {if (e!="") print e; e=$0; next} /^  symbol:/ {sub(/^  symbol: +/, ""); e=e " [" $0 "]"; next} END {if (e!="") print e}' \
  | sed -E 's#^target/src-all/##; s#: error:#:#' > target/full-java.txt
echo "kotlin errors: $(wc -l < target/full-kt.txt) in $(cut -d: -f1 target/full-kt.txt | sort -u | wc -l) files; java errors: $(wc -l < target/full-java.txt) in $(cut -d: -f1 target/full-java.txt | sort -u | wc -l) files"
