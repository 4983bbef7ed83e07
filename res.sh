#!/bin/bash
# Called by the pom with every AAR: unzips each under target/aar with its classes in target/classes,
# makes what aapt 10 rejects acceptable, then builds R and target/resources.ap_ with Debian's aapt.
set -e
rm -rf target/aar target/r && mkdir -p target/aar target/r target/classes
res=() pkgs=()
for aar in "$@"; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  [ -d "$d/res" ] || continue
  find "$d"/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d"/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J target/r -F target/resources.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)
