<?xml version="1.0" encoding="UTF-8"?>
<messages>
  <message>
    <messageID>M1</messageID>
    <type>0</type>
    <title>Welcome to the meeting</title>
    <messageText>Registration opens at 7 AM.</messageText>
    <messageDate>03/11/2014</messageDate>
  </message>
  <message>
    <messageID>M2</messageID>
    <type>1</type>
    <title>Keynote moved to Hall B</title>
    <messageText>The keynote starts at 9 AM in Hall B.</messageText>
    <messageDate>03/12/2014</messageDate>
  </message>
</messages>
