#!/bin/bash
# Writes the ButterKnife view bindings (X_ViewBinding) that the sources don't carry: for each class
# of target/src with ButterKnife annotations and no X_ViewBinding.java (nor X$Inner_ViewBinding.java
# of its inner classes) beside it, Butter Knife's own
# annotation processor generates the binding into target/generated-sources/butterknife.
# Usage: build/butterknife.sh TARGET_DIR COMPILE_CLASSPATH
set -uo pipefail
target=$1; cp=$2
out=$target/generated-sources/butterknife
rm -rf "$out"; mkdir -p "$out"
files=()
while read -r f; do
  [ -f "${f%.java}_ViewBinding.java" ] || compgen -G "${f%.java}\$*_ViewBinding.java" > /dev/null || files+=("$f")
done < <(grep -rlE --include=*.java '@(BindView|BindViews|OnClick|OnLongClick|OnItemClick|OnCheckedChanged|OnTextChanged)\b' "$target/src" | grep -v '_ViewBinding\.java$')
[ ${#files[@]} -eq 0 ] && exit 0
javac -J--add-exports=jdk.compiler/com.sun.tools.javac.tree=ALL-UNNAMED \
  -J--add-exports=jdk.compiler/com.sun.tools.javac.code=ALL-UNNAMED \
  -J--add-exports=jdk.compiler/com.sun.tools.javac.util=ALL-UNNAMED \
  -proc:only -implicit:none -nowarn -encoding UTF-8 -source 8 \
  -processorpath "$(ls "$target"/butterknife-compiler/*.jar | tr '\n' ':')" -s "$out" \
  -sourcepath "$target/src:$target/generated-sources/r" -cp "$cp" "${files[@]}" > "$target/butterknife.log" 2>&1 \
  || echo "butterknife: the processor reported errors (see $target/butterknife.log); the compile step reports them too"
echo "butterknife: $(find "$out" -name '*_ViewBinding.java' | wc -l) bindings generated for ${#files[@]} classes"
