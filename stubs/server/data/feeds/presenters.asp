<?xml version="1.0" encoding="UTF-8"?>
<presenters>
  <presenter>
    <presenterID>PR1</presenterID>
    <presenterFirstName>Ann</presenterFirstName>
    <presenterLastName>Lee</presenterLastName>
    <presenterFullName2>Ann Lee</presenterFullName2>
    <cred>MD</cred>
    <org>City Hospital</org>
    <photo>{server}images/ann.png</photo>
    <city>Chicago</city>
    <state>IL</state>
    <country>United States</country>
    <bio>Cardiac imaging researcher.</bio>
  </presenter>
  <presenter>
    <presenterID>PR2</presenterID>
    <presenterFirstName>Bo</presenterFirstName>
    <presenterLastName>Chen</presenterLastName>
    <presenterFullName2>Bo Chen</presenterFullName2>
    <cred>PhD</cred>
    <org>Tech University</org>
    <city>Boston</city>
    <state>MA</state>
    <country>United States</country>
  </presenter>
  <presenter>
    <presenterID>PR3</presenterID>
    <presenterFirstName>Carl</presenterFirstName>
    <presenterLastName>Diaz</presenterLastName>
    <presenterFullName2>Carl Diaz</presenterFullName2>
    <cred>MD</cred>
    <org>General Clinic</org>
    <city>Madrid</city>
    <country>Spain</country>
  </presenter>
</presenters>
