<?xml version="1.0" encoding="UTF-8"?>
<aList>
  <a>
    <aid>A1</aid>
    <tid>T1</tid>
    <status>1</status>
    <title>Booth visitor</title>
    <points>10</points>
  </a>
  <a>
    <aid>A3</aid>
    <tid>T9</tid>
    <status>1</status>
    <title>Unknown task</title>
    <points>1</points>
  </a>
  <a>
    <aid>A2</aid>
    <tid>T2</tid>
    <status></status>
    <title>Keynote listener</title>
    <points>20</points>
  </a>
</aList>
