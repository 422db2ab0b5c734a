#!/usr/bin/env bash
# The build's Android resource step (run by Maven in generate-sources):
# unpacks the AARs Maven resolved, puts their classes on the class paths, and runs Debian's aapt on
# src/main/res and the AARs' res to make R (app and library packages) and the resources apk that
# Robolectric reads.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1: aar file; prints the folder it is unpacked in
    local name dir
    name=$(basename "$1" .aar)
    dir="$aars/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        find "$dir/res" -path '*/values*' -name '*.xml' 2>/dev/null | while read -r f; do
            sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$f"
            sed -i -E -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$f"
        done
        find "$dir/res" -path '*/layout*' -name '*.xml' 2>/dev/null | xargs -r sed -i 's#="@id/#="@+id/#g'
        touch "$dir/.done"
    fi
    echo "$dir"
}

copy_classes() { # $1: unpacked aar folder, $2: classes folder
    for jar in "$1/classes.jar" "$1"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
    return 0
}

IFS=: read -r -a app <<< "$(cat "$target/aars-app.txt")"
IFS=: read -r -a all <<< "$(cat "$target/aars-all.txt")"
declare -A isapp=()
res_args=()
packages=()
stamp="$target/aars/.copied"
for aar in "${app[@]}"; do
    [ -n "$aar" ] || continue
    isapp[$aar]=1
    dir=$(unpack "$aar")
    [ -f "$stamp" ] || copy_classes "$dir" "$target/classes"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "${all[@]}"; do
    [ -n "$aar" ] || continue
    [ -n "${isapp[$aar]:-}" ] && continue
    dir=$(unpack "$aar")
    [ -f "$stamp" ] || copy_classes "$dir" "$target/test-classes"
done
touch "$stamp"

packages+=(com.elrolix.loginlibrary)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/app-resources.apk" \
    --extra-packages "$extra"
echo "android_resource_apk=$target/app-resources.apk" > "$target/test-classes/com/android/tools/test_config.properties"
