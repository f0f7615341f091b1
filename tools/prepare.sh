#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources), after the AARs were copied to target/aar-files:
#  - unpacks each AAR into target/aar/<name> and its classes.jar into target/classes (on every class path);
#  - packages src/main/res and the AARs' res with Debian's aapt into R (app package and each AAR package)
#    and into target/resources.ap_, which Robolectric reads through com/android/tools/test_config.properties;
#  - lays src/main/java, less the files named in tools/left-out.txt, into target/src for both compilers;
#  - writes target/cp.txt, the compile class path.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/aar" "$t/src" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/src"

res_args=()
pkgs=()
for f in "$t"/aar-files/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$t/classes"
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 knows <item type="id">, not the newer <id> tag
        sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' "$d"/res/values/values.xml
        res_args+=(-S "$d/res")
    fi
done

assets=()
if [ -d src/main/assets ]; then
    assets=(-A src/main/assets)
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.alrolix.supervise.gty.special201806
PROPS

sed -e 's/#.*//' -e '/^[[:space:]]*$/d' -e 's#^#./#' tools/left-out.txt > "$t/left-out.patterns"
tar -C src/main/java --exclude-from="$t/left-out.patterns" -cf - . | tar -C "$t/src" -xf -

echo "$t/classes:$(cat "$t/deps-cp.txt")" > "$t/cp.txt"
