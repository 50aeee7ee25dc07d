#!/usr/bin/env bash
# Called by pom.xml with the AARs that Maven resolved: puts each AAR's classes into target/classes,
# links the app's and the AARs' resources with Debian's aapt2 into target/resources.ap_ and
# compiles the R classes that this makes.
set -e
mkdir -p target/aar target/gen target/classes
cd target
packages=
libraries=
for aar in "$@"; do
    dir=aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    (cd classes && jar xf "../$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.zip"
        libraries="$libraries -R $dir.zip"
        packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt2 compile --dir ../src/main/res -o app.zip
aapt2 link -o resources.ap_ --manifest ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --java gen --extra-packages "$packages" $libraries -R app.zip
javac -nowarn -d classes $(find gen -name R.java)
