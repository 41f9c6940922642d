#!/usr/bin/env bash
# Android resource step of the Maven build; exec-maven-plugin runs it in generate-sources, right
# after maven-dependency-plugin has copied every AAR dependency to target/aar/<artifact>-<version>.aar.
#  1. unpacks the AARs and their classes.jar into target/classes (Maven puts no AAR on a class path);
#  2. runs aapt (aapt1) over src/main/res plus every AAR's res/ -> target/resources.ap_;
#  3. lets aapt write R.java for each library package (androidx.appcompat.R, ...) into
#     target/generated-sources/aapt; our committed com/drarenor/senserflash/R.java is never written;
#  4. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
out=$base/target
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$aapt" >/dev/null && [ -f "$framework" ] ||
  { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
unzip_to() { mkdir -p "$2" && (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); }
if command -v unzip >/dev/null; then unzip_to() { unzip -qo "$1" -d "$2"; }; fi   # much faster

libres=() pkgs=()
for a in "$out"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip_to "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip_to "$j" "$out/classes"; fi
  done
  if [ -d "$d/res" ]; then libres+=(-S "$d/res"); fi
  # every library with resources (non-empty R.txt) gets an R class in its own package
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*\bpackage="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
# aapt1 does not know the aapt2-only <id name="x"/> tag (lifecycle 2.3, savedstate 1.1)
find "$out/aar" -path '*/res/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +

# aapt1 aborts with "First type is not attr!" unless type id 0x01 is attr or unused. Our public.xml
# puts attr at 0x04, so every resource type that only the libraries have is pinned to a free type
# id >= 0x02: link the libraries alone once to list their types, then pin one resource of each.
lib=$out/aapt-libs
rm -rf "$lib" && mkdir -p "$lib/gen" "$lib/res/values"
echo '<manifest package="aapt.libs"/>' > "$lib/AndroidManifest.xml"
"$aapt" package -f --auto-add-overlay -M "$lib/AndroidManifest.xml" -I "$framework" "${libres[@]}" \
  -J "$lib/gen" --output-text-symbols "$lib"
public=$base/src/main/res/values/public.xml
next=2
{
  echo '<resources>'
  awk '$2 != "styleable" && !seen[$2]++ { print $2, $3 }' "$lib/R.txt" | while read -r type name; do
    grep -q "type=\"$type\"" "$public" && continue
    while grep -qi "id=\"0x7f$(printf %02x $next)" "$public"; do next=$((next + 1)); done
    printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" "$next"
    next=$((next + 1))
  done
  echo '</resources>'
} > "$lib/res/values/public.xml"

gen=$out/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
# The first -S wins over later ones. --custom-package sends the R.java that aapt would write for
# com.drarenor.senserflash to a library package instead, so our committed R.java stays the only one.
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" -S "$lib/res" "${libres[@]}" \
  -F "$out/resources.ap_" \
  -J "$gen" --custom-package "${pkgs[0]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
PROPS
