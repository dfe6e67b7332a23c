<?xml version="1.0" encoding="UTF-8"?>
<posters>
  <poster>
    <posterID>PO1</posterID>
    <posterTitle>MRI Artifacts in Children</posterTitle>
    <posterTitleSorting>MRI Artifacts in Children</posterTitleSorting>
    <posterNumber>E-01</posterNumber>
    <posterDate>03/13/2014</posterDate>
    <startTime>2:00 PM</startTime>
    <endTime>3:00 PM</endTime>
    <posterTrack>Pediatrics</posterTrack>
    <topic>MRI</topic>
    <posterKeywords>artifacts</posterKeywords>
    <posterPresenterName>Ann Lee</posterPresenterName>
    <posterPresenterFirstName>Ann</posterPresenterFirstName>
    <posterPresenterLastname>Lee</posterPresenterLastname>
    <posterPresenterState>IL</posterPresenterState>
    <posterPresenterPosition>Fellow</posterPresenterPosition>
    <posterPresenterOrganization>City Hospital</posterPresenterOrganization>
    <country>United States</country>
    <posterImageURL>{server}posters/PO1.html</posterImageURL>
  </poster>
  <poster>
    <posterID>PO2</posterID>
    <posterTitle>Contrast Reactions Survey</posterTitle>
    <posterTitleSorting>Contrast Reactions Survey</posterTitleSorting>
    <posterNumber>E-02</posterNumber>
    <posterDate>03/13/2014</posterDate>
    <startTime>3:00 PM</startTime>
    <endTime>4:00 PM</endTime>
    <posterTrack>Safety</posterTrack>
    <topic>Contrast</topic>
    <posterKeywords>survey</posterKeywords>
    <posterPresenterName>Dana Eze</posterPresenterName>
    <posterPresenterFirstName>Dana</posterPresenterFirstName>
    <posterPresenterLastname>Eze</posterPresenterLastname>
    <posterPresenterState></posterPresenterState>
    <posterPresenterPosition>Resident</posterPresenterPosition>
    <posterPresenterOrganization>Lagos Teaching Hospital</posterPresenterOrganization>
    <country>Nigeria</country>
  </poster>
</posters>
