#!/usr/bin/env bash
# Unpacks each AAR (classes into target/classes, resources for aapt; a test-only AAR's classes into
# target/test-classes), then has aapt build R.java and target/resources.ap_, and writes the test
# config that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/unpacked"
res_args=()
packages="com.quavofen.libsids"
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not know the <id name="x"/> tag.
        find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
done

# AARs that only the tests use: their classes go to the test classpath.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
    [ -e "$aar" ] && [ ! -e "$target/aars/$(basename "$aar")" ] || continue
    unzip -q -o -p "$aar" classes.jar > "$target/unpacked/test-classes.jar"
    unzip -q -o "$target/unpacked/test-classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -A src/main/assets \
    -F "$target/resources.ap_" --extra-packages "$packages"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.quavofen.ace.sids3s
PROPS
