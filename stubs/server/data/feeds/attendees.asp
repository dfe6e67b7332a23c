<?xml version="1.0" encoding="UTF-8"?>
<attendees>
  <attendee>
    <attendeeID>AT1</attendeeID>
    <firstName>Gina</firstName>
    <lastName>Hart</lastName>
    <company>Hart Imaging</company>
    <twitter>@ginahart</twitter>
    <city>Denver</city>
    <state>CO</state>
    <country>United States</country>
    <expertizeArea>Breast imaging</expertizeArea>
  </attendee>
  <attendee>
    <attendeeID>AT2</attendeeID>
    <firstName>Ivan</firstName>
    <lastName>Jovic</lastName>
    <company>Zagreb Med</company>
    <city>Zagreb</city>
    <country>Croatia</country>
    <expertizeArea>Neuroradiology</expertizeArea>
  </attendee>
</attendees>
