<?xml version="1.0" encoding="UTF-8"?>
<tasks>
  <task>
    <tid>T1</tid>
    <title>Visit the Acme booth</title>
    <description>Scan the code at booth 101.</description>
    <points>10</points>
  </task>
  <task>
    <tid>T2</tid>
    <title>Attend the keynote</title>
    <description>Scan the code at the keynote hall.</description>
    <points>20</points>
  </task>
  <task>
    <tid>T3</tid>
    <title>Find the poster hall</title>
    <description>Scan the code at the poster hall entrance.</description>
    <points>5</points>
  </task>
</tasks>
