#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources):
#   android-res.sh <basedir> <build dir> <aar list: compile+runtime> <aar list: all scopes>
# 1. unpacks every AAR dependency; puts classes.jar (+ libs/*.jar) contents into
#    target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
# 2. runs Debian's aapt (Android 10) on src/main/res + the AARs' res/ -> R.java for the app
#    package and every library package, plus target/android/resources.ap_
# 3. writes com/android/tools/test_config.properties for Robolectric
# 4. copies the files and folders of src/main/java named in sources.list to <build dir>/app-src,
#    the only Java/Kotlin sources that are compiled (beside stubs/)
set -euo pipefail
base=$1 out=$2 main_list=$3 all_list=$4
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
work=$out/android
rm -rf "$work/aars" "$work/r" && mkdir -p "$work/aars" "$work/r" "$out/classes" "$out/test-classes"

main_aars=":$(cat "$main_list"):"
res=(-S "$base/src/main/res")
pkgs=()
IFS=: read -r -a aars < "$all_list" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$work/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case "$main_aars" in *":$aar:"*) dest=$out/classes ;; *) dest=$out/test-classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -qqo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    fi
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) compatibility fixes for resources written for aapt2
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="lStar" format="float"/>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  # a library needs its own R class if its R.txt lists any symbol
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$fw" "${res[@]}" "${assets[@]}" \
  -J "$work/r" ${extra:+--extra-packages "$extra"} \
  -F "$work/resources.ap_.new"
# replaced in one step, so that tests running meanwhile keep reading a whole file
mv -f "$work/resources.ap_.new" "$work/resources.ap_"

# android:lStar (API 31) is unknown to the Android 10 framework-res: it was declared as an app attr above;
# give the styleable index the name that core's classes reference
find "$work/r" -name R.java -exec sed -i 's/ColorStateListItem_lStar\b/ColorStateListItem_android_lStar/' {} +

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cfg=$out/generated-test-resources/android/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_resource_apk=$work/resources.ap_
android_custom_package=$pkg
EOF
rm -rf "$out/app-src" && mkdir -p "$out/app-src"
# a folder entry (ending in /) stands for the .java and .kt files directly in it, not its subfolders
(cd "$base/src/main/java" && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/sources.list" | { grep . || true; } |
  while read -r entry; do
    case "$entry" in */) find "$entry" -maxdepth 1 -type f \( -name '*.java' -o -name '*.kt' \) ;; *) echo "$entry" ;; esac
  done | xargs -r cp --parents -t "$out/app-src")

echo "android-res.sh: ${#aars[@]} AARs, R for $pkg + ${#pkgs[@]} library packages"
