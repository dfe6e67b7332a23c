<?xml version="1.0" encoding="UTF-8"?>
<appUsers>
  <appUser>
    <accountID>42</accountID>
    <firstName>Ann</firstName>
    <lastName>Lee</lastName>
    <position>Radiologist</position>
    <organization>City Hospital</organization>
    <city>Chicago</city>
    <state>IL</state>
    <country>United States</country>
    <cellPhone>312-555-0142</cellPhone>
    <officePhone>312-555-0143</officePhone>
    <email>ann.lee@hospital.example</email>
    <photo>{server}images/ann.png</photo>
    <shareStatus>1</shareStatus>
  </appUser>
  <appUser>
    <accountID>77</accountID>
    <firstName>Evan</firstName>
    <lastName>Fox</lastName>
    <position>Technologist</position>
    <organization>North Clinic</organization>
    <city>Oslo</city>
    <state></state>
    <country>Norway</country>
    <email>evan.fox@clinic.example</email>
    <shareStatus>1</shareStatus>
  </appUser>
  <appUser>
    <accountID>99</accountID>
    <firstName>Hidden</firstName>
    <lastName>User</lastName>
    <shareStatus>0</shareStatus>
  </appUser>
</appUsers>
