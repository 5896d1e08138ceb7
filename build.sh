#!/usr/bin/env bash
# Builds the app under target/ and runs its test.
set -e
npm ci
C=node_modules/@capacitor/android/capacitor/src/main T=target L=target/target/dependency
mkdir -p $T/aar $T/gen
{ printf '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
    androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
    androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar \
    org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
  printf '</dependencies></project>'; } >$T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies
CP=$(ls $L/*.jar | tr '\n' :) S= P=
for f in $L/*.aar; do
  x=$T/aar/$(basename $f .aar) v=values/values.xml; unzip -qo $f -d $x; CP+=$x/classes.jar:
  [ -f $x/res/$v ] || continue
  S+=" -S $x/res" P+=:$(grep -o 'package="[^"]*' $x/AndroidManifest.xml | cut -c10-)
  sed -i 's/<id name=/<item type="id" name=/' $x/res/$v
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S \
  -A src/main/assets -A $C/assets -I $L/android-all-*.jar -J $T/gen -F $T/app.apk --extra-packages com.getcapacitor.android$P
rm $T/gen/com/bribetec/erp/R.java
javac -d $T/classes -cp "$CP" $(find src $C/java $T/gen -name '*.java')
java -cp $T/classes:src/test/resources:$CP org.junit.runner.JUnitCore com.bribetec.erp.MainActivityTest
