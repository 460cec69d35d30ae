#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks the AAR libraries onto the
# class path, runs Debian's aapt over the app's res and every AAR's res, and writes the R classes
# (the app's, com.prilaren.ekyc_sdk's and one per library package with resources) and Robolectric's
# test_config.properties.
set -euo pipefail
shopt -s nullglob
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
app_pkg=my.com.ralrevan.saraapp
own_pkgs="com.prilaren.ekyc_sdk"
mkdir -p "$target/classes" "$target/unpacked" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# The old aapt's rewrites: no navigation folder type, <id/> tags, format on android: attrs,
# @id before @+id, percent dimens; API-30+ folders hold names framework-res 29 lacks.
stage_res() { # $1 res folder, $2 staging folder
    local src=$1 dst=$2 d name
    rm -rf "$dst"; mkdir -p "$dst"
    for d in "$src"/*/; do
        name=$(basename "$d")
        [[ $name =~ -v3[0-9]($|-) ]] && continue
        [[ $name == navigation* ]] && name=xml${name#navigation}
        mkdir -p "$dst/$name"; cp -r "$d". "$dst/$name/"
    done
    find "$dst" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
        s/<id\s+name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
        s/<attr\s+format="[^"]*"\s+name="(android:[^"]*")/<attr name="$1/g;
        s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/<dimen\s+name=("[^"]*")>\s*(-?[0-9.]+%p?)\s*<\/dimen>/<item type="dimen" name=$1 format="fraction">$2<\/item>/g'
    find "$dst" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g; s/\@navigation\//\@xml\//g'
}

stamp="$target/unpacked/.stamp"
res_args=()
pkgs=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/unpacked/$name"
    if [[ ! -f $stamp || $aar -nt $stamp ]]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            unzip -qo "$jar" -x "META-INF/MANIFEST.MF" -d "$target/classes" || [[ $? == 11 ]]
        done
        if [[ -d $dir/res ]]; then stage_res "$dir/res" "$dir/res-staged"; fi
    fi
    if [[ -d $dir/res-staged ]] && [[ -n $(ls -A "$dir/res-staged") ]]; then
        res_args+=(-S "$dir/res-staged")
        pkgs+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")")
    fi
done
touch "$stamp"

stage_res "$base/src/main/res" "$target/res-app"
asset_args=()
[[ -d $base/src/main/assets ]] && asset_args=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$target/res-app" "${res_args[@]}" "${asset_args[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# The app's R with open inner classes; every other package's R extends them.
rdir="$target/generated-sources/r/${app_pkg//.//}"
perl -pi -e 's/public static final class/public static class/' "$rdir/R.java"
inner=$(perl -ne 'print "$1\n" if /public static class (\w+)/' "$rdir/R.java")
if [[ -d $base/src/main/res/navigation ]]; then
    nav=$(for f in "$base"/src/main/res/navigation/*.xml; do n=$(basename "$f" .xml); echo "        public static final int $n = R.xml.$n;"; done)
    perl -0pi -e "s/\}\s*\z/    public static class navigation {\n$nav\n    }\n}\n/" "$rdir/R.java"
fi
for pkg in $own_pkgs $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    [[ $pkg == "$app_pkg" ]] && continue
    out="$target/generated-sources/r/${pkg//.//}"; mkdir -p "$out"
    {
        echo "package $pkg;"; echo "public final class R {"
        for c in $inner; do echo "    public static final class $c extends $app_pkg.R.$c {}"; done
        [[ -d $base/src/main/res/navigation ]] && echo "    public static final class navigation extends $app_pkg.R.navigation {}"
        echo "}"
    } > "$out/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
