#!/bin/bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin:
#   main JAVA_HOME APPID KEY PMTOKEN: unpacks the support library AARs onto the class path, makes R
#     and target/resources.ap_ with aapt, and builds the app's JNI library with the credentials.
#   test: unpacks the test-only AARs (androidx.test) into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
unpack() { # aar, class folder
    local d=$t/aar/x/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    echo "$d"
}
if [ "$1" = test ]; then
    for aar in $t/aar/test/*.aar; do
        [ -e "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" $t/test-classes > /dev/null
    done
    exit 0
fi
res=() pkgs=()
mkdir -p $t/classes $t/generated-sources/r $t/native
for aar in $t/aar/main/*.aar; do
    d=$(unpack "$aar" $t/classes)
    if [ -n "$(ls -A "$d/res" 2> /dev/null)" ]; then res+=(-S "$d/res"); fi
    if [ -n "$(ls -A "$d/res" 2> /dev/null)" ] || [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
gcc -shared -fPIC -I"$2/include" -I"$2/include/linux" -DGOOGLE_ID="\"$3\"" -DGOOGLE_KEY="\"$4\"" \
    -DGOOGLE_PM="\"$5\"" -o $t/native/libGoogleNativeSource.so src/main/jni/GoogleNativeSource.c
