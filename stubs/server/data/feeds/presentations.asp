<?xml version="1.0" encoding="UTF-8"?>
<presentations>
  <presentation>
    <presentationID>P100</presentationID>
    <title>Advances in Cardiac MRI</title>
    <presentationTitleSorting>Advances in Cardiac MRI</presentationTitleSorting>
    <presentationNumber>RC101</presentationNumber>
    <presentationKeywords>MRI, cardiac</presentationKeywords>
    <presentationRoom>Hall A</presentationRoom>
    <authorsDisplay>Ann Lee, Bo Chen</authorsDisplay>
    <presentationAbstract>&lt;p&gt;New sequences for cardiac imaging.&lt;/p&gt;</presentationAbstract>
    <track>Cardiac</track>
    <sessionName>Cardiac Imaging I</sessionName>
    <date>03/12/2014</date>
    <dateNoYear>03/12</dateNoYear>
    <displayDate>Wednesday, March 12</displayDate>
    <startTime>9:00 AM</startTime>
    <endTime>10:00 AM</endTime>
    <timeDisplay>0</timeDisplay>
    <timeLength>60 min</timeLength>
    <harvesterID>H100</harvesterID>
    <scheduleCode>S</scheduleCode>
    <buttons>3,10,48,1,52</buttons>
    <thumbnailURL>{server}slides/P100/final/1.jpg</thumbnailURL>
    <slidesURL>{server}slides/P100/pre</slidesURL>
    <slideCount>2</slideCount>
    <finalSlidesURL>{server}slides/P100/final</finalSlidesURL>
    <finalSlideCount>2</finalSlideCount>
    <audioURL>{server}audio/P100.mp3</audioURL>
  </presentation>
  <presentation>
    <presentationID>P200</presentationID>
    <title>Low-Dose CT Protocols</title>
    <presentationTitleSorting>Low-Dose CT Protocols</presentationTitleSorting>
    <presentationNumber>RC202</presentationNumber>
    <presentationKeywords>CT, dose</presentationKeywords>
    <presentationRoom>Room 12</presentationRoom>
    <authorsDisplay>Carl Diaz</authorsDisplay>
    <track>CT</track>
    <sessionName>CT Safety</sessionName>
    <date>03/12/2014</date>
    <dateNoYear>03/12</dateNoYear>
    <displayDate>Wednesday, March 12</displayDate>
    <startTime>11:00 AM</startTime>
    <endTime>11:45 AM</endTime>
    <timeDisplay>0</timeDisplay>
    <timeLength>45 min</timeLength>
    <harvesterID>H200</harvesterID>
    <scheduleCode>S</scheduleCode>
    <buttons>3,10,48,1,52</buttons>
    <slideCount>0</slideCount>
    <finalSlideCount>0</finalSlideCount>
  </presentation>
  <presentation>
    <presentationID>P300</presentationID>
    <title>Poster Walk: Pediatric Imaging</title>
    <presentationTitleSorting>Poster Walk: Pediatric Imaging</presentationTitleSorting>
    <presentationNumber></presentationNumber>
    <presentationRoom>Poster Hall</presentationRoom>
    <authorsDisplay>Ann Lee</authorsDisplay>
    <track>Pediatrics</track>
    <sessionName>NoNoNoDataDataData</sessionName>
    <date>03/13/2014</date>
    <dateNoYear>03/13</dateNoYear>
    <displayDate>Thursday, March 13</displayDate>
    <startTime>2:00 PM</startTime>
    <endTime>3:00 PM</endTime>
    <timeDisplay>0</timeDisplay>
    <timeLength>60 min</timeLength>
    <scheduleCode>P</scheduleCode>
    <buttons>3,10,48,1,52</buttons>
    <slideCount>0</slideCount>
    <finalSlideCount>0</finalSlideCount>
  </presentation>
</presentations>
