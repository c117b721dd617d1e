#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR dependency into the
# class folders (test-scope ones into target/test-classes), then makes R.java for the app and the
# libraries and the resource apk with aapt, and the config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
main=":$(cat "$T/aars-main.txt"):"
IFS=: read -ra all < "$T/aars-all.txt" || true
res=()
pkgs=""
i=0
for aar in "${all[@]}"; do
    i=$((i + 1))
    dir="$T/aars/$i"
    unzip -qo "$aar" -d "$dir"
    dest="$T/test-classes"
    case "$main" in *":$aar:"*) dest="$T/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [ "$dest" = "$T/classes" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="${pkgs:+$pkgs:}$pkg" ;; esac
    fi
done
aapt package -f -m --no-crunch --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res[@]}" \
    --custom-package com.mobile.mobileprice --extra-packages "$pkgs" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" | grep -v "nothing matches overlay" || true
[ -f "$T/resources.ap_" ]
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mobile.mobileprice
CONF
