<?xml version="1.0" encoding="UTF-8"?>
<sponsors>
  <sponsor>
    <sponsorID>S1</sponsorID>
    <harvesterID>H100</harvesterID>
    <spName>Gamma Diagnostics</spName>
    <spLogo>{server}images/gamma.png</spLogo>
    <spURL>https://gamma.example</spURL>
  </sponsor>
</sponsors>
