#!/usr/bin/env bash
# Compiles src/main/res + the res/ of every AAR into target/android/resources.ap_ with Debian's
# aapt (v1), generates the app's R.java, and (build/LibraryR.java) an R.java for every AAR package
# that has resources.
# Called by maven-antrun-plugin in generate-sources:  bash build/aapt.sh <maven local repository>
# Environment: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's API 29 framework-res.apk;
# org.robolectric:android-all:14-robolectric-10818077's jar also works as -I and has API 34 attrs
# such as android:lStar; android-all 15's jar does not work with aapt v1).
set -euo pipefail
cd "$(dirname "$0")/.."

LOCAL_REPO=${1:?usage: aapt.sh <maven local repository>}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
T=${BUILD_DIR:-target}
GEN=$T/generated-sources/r
OUT=$T/android

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt or $FRAMEWORK_RES is missing: run  bash build/install-android-tools.sh  (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

# AARs in Maven's resolution order (nearest first), as written by dependency:build-classpath.
# The app's res comes first; of two libraries defining the same resource, the earlier wins.
res_args=()
libs_r=()
extra_packages=()
IFS=: read -r -a aars < <(tr -d '\n' < $T/aars/main.txt; echo)
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  rel=${aar#"$LOCAL_REPO"/}
  dir=$T/aars/main/${rel%.aar}
  if [ ! -f "$dir/AndroidManifest.xml" ]; then
    echo "aapt.sh: $aar was not unpacked to $dir" >&2
    exit 1
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # a library whose R.txt lists symbols reads them from <its package>.R at run time
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ]; then
    libs_r+=("$pkg=$dir/R.txt")
  elif [ ! -f "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    extra_packages+=("$pkg") # an old AAR without R.txt: let aapt write its (full) R
  fi
done
# aapt v1 (Android 10) chokes on three things found in the res/ of AARs built by newer AGP
# versions; rewrite them (idempotent, in target/aars only):
#  - <id name="x"/>                 -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#  - <attr format=".." name="android:x"/> inside a declare-styleable: a framework attr must not be
#    given a format again ("Attribute "android:alpha" has already been defined")
#  - a layout referring to an id (@id/x) that is declared (@+id/x) only further down: aapt v1
#    can't look ahead ("No resource found that matches the given name"); write @+id/x instead
for ((i = 1; i < ${#res_args[@]}; i += 2)); do
  { grep -rl --include='*.xml' '="@id/' "${res_args[$i]}" || true; } |
    { grep -E '/(layout|xml|menu)[^/]*/' || true; } | while read -r f; do
      sed -i 's#="@id/#="@+id/#g' "$f"
    done
  { grep -rlE --include='*.xml' '<id name=|<attr (format="[^"]*" )?name="android:[^"]*"( format=)?' "${res_args[$i]}" || true; } |
    { grep '/values[^/]*/' || true; } | while read -r f; do
      sed -E -i \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$f"
    done
done

# the app's own copy of a QiYu class (src/main/java/com/qiyukf/unicorn/ui/evaluation) reads the
# app's resources through com.qiyukf.unicorn.R
extra_packages+=(com.qiyukf.unicorn)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$GEN" && mkdir -p "$GEN" "$OUT"
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" \
  "${assets[@]}" \
  ${extra_packages[@]:+--extra-packages "$(IFS=:; echo "${extra_packages[*]}")"} \
  --output-text-symbols "$OUT" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null

# R classes of the libraries: only their own symbols, with the app's final values
"${JAVA_HOME:+$JAVA_HOME/bin/}java" build/LibraryR.java "$OUT/R.txt" "$GEN" "${libs_r[@]}"
