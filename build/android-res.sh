#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/aar-files, puts their classes into
# target/classes, and compiles the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ and the libraries' R classes.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs go on the test class path only (see surefire in pom.xml).
    case $name in monitor|espresso-idling-resource) continue ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt1 takes neither the <id name="x"/> shorthand nor android:lStar (API 31).
        find "$dir/res" -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +
        res_args+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 35 \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -I "$framework" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.activity:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.startup \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The app's R class is src/main/java/cn/jalveren/cow/R.java.
rm -f "$target/generated-sources/r/cn/jalveren/cow/R.java"
