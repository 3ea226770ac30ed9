#!/bin/sh
# Unpacks the AARs that Maven copied to $1/aar (classes into $1/classes, or $1/test-classes for the test
# libraries), then makes R.java and the resource apk with aapt from src/main/res and the AARs' res.
set -e
out=$1; fw=$2
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res="-S src/main/res"; pkgs=""
for aar in "$out"/aar/*.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    case "$(basename "$d")" in androidx.*) cls="$out/test-classes" ;; *) cls="$out/classes" ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$cls"
    done
  fi
  case "$(basename "$d")" in androidx.*) continue ;; esac
  [ -n "$(find "$d/res" -type f 2>/dev/null | head -n 1)" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml $res \
  -A src/main/assets ${pkgs:+--extra-packages $pkgs} -I "$fw" -F "$out/app.ap_"
rm -f "$out/generated-sources/r/com/ixvelia/Manifest.java" # com.ixvelia.Manifest is committed
