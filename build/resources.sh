#!/usr/bin/env bash
# Resource build, run by Maven in generate-sources: bash build/resources.sh BASEDIR TARGET FRAMEWORK_RES_APK
# 1. Unpacks the AARs that Maven copied to TARGET/aars: classes.jar and libs/*.jar into TARGET/aar-classes, copied
#    into a fresh TARGET/classes at every build (so they are on the compile and test class path), res/ into
#    TARGET/aar-res/NAME, filtered for Debian's aapt, which knows the
#    platform attributes up to API 29 only.
# 2. Runs aapt over the manifest, src/main/res and the libraries' res: R classes for the app, for the IM preview
#    package and for every library package that has resources, into TARGET/generated-sources/r, and the resource APK
#    that Robolectric loads, TARGET/resources.ap_.
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars; res=$target/aar-res; classes=$target/aar-classes; r=$target/generated-sources/r
mkdir -p "$classes" "$res" "$r"

list="2 $(cd "$aars" && ls *.aar 2>/dev/null | sort | tr '\n' ' ')"
if [ "$(cat "$res/.list" 2>/dev/null)" != "$list" ]; then
  rm -rf "$res" "$classes" && mkdir -p "$res" "$classes"
  tmp=$(mktemp -d)
  for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$tmp"/* && unzip -q -o "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      # META-INF keeps the *.kotlin_module files, through which Kotlin sees a library's top-level functions.
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; fi
    done
    if [ -d "$tmp/res" ] && [ -n "$(ls "$tmp/res")" ]; then
      mkdir -p "$res/$name" && cp -r "$tmp/res" "$res/$name/res"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$res/$name/package"
    elif [ -s "$tmp/R.txt" ]; then
      mkdir -p "$res/$name"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$res/$name/package"
    fi
  done
  rm -rf "$tmp"
  # Attributes and qualifiers newer than aapt's platform (API 29): drop the lines and folders that name them.
  find "$res" -name '*.xml' -print0 | xargs -0 sed -i -E '/android:lStar/d'
  # aapt2-only syntax: <id name=…/> items, <macro>s (inlined where they are used), formats on platform attributes.
  python3 - "$res" <<'PY'
import re, sys, pathlib
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text(encoding='utf-8')):
        macros[name] = value.strip()
def inline(m):
    value = m.group(0)
    while value.startswith('@macro/'):
        value = macros[value[len('@macro/'):]]
    return value
for f in files:
    text = old = f.read_text(encoding='utf-8')
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/[A-Za-z0-9_.]+', inline, text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    if f.parent.name.startswith('layout'):
        text = text.replace('="@id/', '="@+id/')
    if text != old:
        f.write_text(text, encoding='utf-8')
PY
  find "$res" -maxdepth 3 -type d -regex '.*-v\(3[0-9]\)' -prune -exec rm -rf {} +
  echo "$list" > "$res/.list"
fi

# Every build starts from the libraries' classes alone, so no class of a file now left out lingers from an earlier build.
rm -rf "$target/classes" "$target/test-classes" && cp -a "$classes" "$target/classes"

args=()
for d in "$res"/*/; do [ -d "$d/res" ] && args+=(-S "$d/res"); done
packages=$(cat "$res"/*/package | grep -v '^com.veldevio.sirius$' | sort -u | tr '\n' ':')
packages="${packages}com.zenravan.im.android.preview"
rm -rf "$r" && mkdir -p "$r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$r" -F "$target/resources.ap_" --extra-packages "$packages" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" )
# The platform's android:lStar (API 31) is unknown to this aapt: its styleable index reads the library's own lStar.
find "$r" -name R.java -print0 | xargs -0 sed -i -E \
  's/^( *public static final int ColorStateListItem)_lStar = ([0-9]+);/&\n\1_android_lStar = \2;/'
