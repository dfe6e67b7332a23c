<?xml version="1.0" encoding="UTF-8"?>
<whosWho>
  <who>
    <whoID>W1</whoID>
    <firstName>Karen</firstName>
    <lastName>Long</lastName>
    <organization>Radiology Society</organization>
    <country>United States</country>
    <specialty>President</specialty>
  </who>
  <who>
    <whoID>W2</whoID>
    <firstName>Liam</firstName>
    <lastName>Moss</lastName>
    <organization>Program Committee</organization>
    <country>Ireland</country>
    <specialty>Chair</specialty>
  </who>
</whosWho>
