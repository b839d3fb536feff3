#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and links the app's and the AARs' resources with
# Debian's aapt (v1) into target/resources.ap_ and R.java files, then writes Robolectric's
# test_config.properties. Run by Maven (generate-sources); target/aars comes from copy-dependencies.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/aar-res $T/generated-sources/r
mkdir -p $T/native $T/aar $T/aar-res/ids/values $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
packages=()
for f in $T/aars/*.aar; do
    name=$(basename "$f" .aar)
    unzip -qo "$f" -d $T/aar/$name
    # Robolectric's own AARs belong to the tests only.
    case $name in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in $T/aar/$name/classes.jar $T/aar/$name/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d $out -x "META-INF/*" 2>/dev/null || true
    done
    [ -d $T/aar/$name/res ] && cp -r $T/aar/$name/res $T/aar-res/$name
    if [ -s $T/aar/$name/R.txt ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml | head -1)")
    fi
done
# aapt v1 reads neither aapt2's <id/> tags, nor format= on android: attrs, nor % dimens, and
# rejects forward @id references: rewrite those and declare every library id up front.
python3 - $T/aar-res/*/ <<'PY'
import glob, os, re, sys
for res in sys.argv[1:]:
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        s = o = open(f, encoding='utf-8').read()
        s = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
PY
{
    echo '<resources>'
    cat $T/aar/*/R.txt 2>/dev/null | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
    echo '</resources>'
} > $T/aar-res/ids/values/ids.xml
args=()
for d in $T/aar-res/*/; do [ "$d" != "$T/aar-res/ids/" ] && args+=(-S "$d"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S $T/aar-res/ids "${args[@]}" \
    --custom-package spc.solarcleaner.app --extra-packages "$extra" \
    -m -J $T/generated-sources/r -F $T/resources.ap_
python3 build/patch_anim_type.py $T/resources.ap_ $T/generated-sources/r
mkdir -p $T/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=spc.solarcleaner.app
PROPS
