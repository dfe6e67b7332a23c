<?xml version="1.0" encoding="UTF-8"?>
<booths>
  <booth>
    <boothID>B100</boothID>
    <companyID>C100</companyID>
    <companyName>Acme Imaging</companyName>
    <companyBoothNumber>101</companyBoothNumber>
    <companyKeywords>MRI, Software</companyKeywords>
    <companyCity>Chicago</companyCity>
    <companyState>IL</companyState>
    <companyCountry>United States</companyCountry>
    <companyEmail>info@acme.example</companyEmail>
    <companyTelephone>312-555-0100</companyTelephone>
    <companyWebsite>https://acme.example</companyWebsite>
    <companyFacebook>https://facebook.example/acme</companyFacebook>
    <companyTwitter>https://twitter.example/acme</companyTwitter>
    <companyLinkedIn>https://linkedin.example/acme</companyLinkedIn>
    <companyDescriptionLong>Acme builds &lt;b&gt;MRI&lt;/b&gt; scanners.</companyDescriptionLong>
    <bitmapURL>{server}images/acme.png</bitmapURL>
    <isExhibitor>1</isExhibitor>
    <isSponsor>0</isSponsor>
    <boothOrderModifier>0</boothOrderModifier>
  </booth>
  <booth>
    <boothID>B200</boothID>
    <companyID>C200</companyID>
    <companyName>Beta Radiology Software</companyName>
    <companyBoothNumber>205</companyBoothNumber>
    <companyKeywords>Software, PACS</companyKeywords>
    <companyCity>Boston</companyCity>
    <companyState>MA</companyState>
    <companyCountry>United States</companyCountry>
    <companyEmail>hello@beta.example</companyEmail>
    <companyTelephone>617-555-0200</companyTelephone>
    <companyWebsite>https://beta.example</companyWebsite>
    <companyDescriptionLong>PACS and reporting tools.</companyDescriptionLong>
    <isExhibitor>1</isExhibitor>
    <isSponsor>0</isSponsor>
    <boothOrderModifier>5</boothOrderModifier>
  </booth>
  <booth>
    <boothID>B300</boothID>
    <companyID>C300</companyID>
    <companyName>Gamma Diagnostics</companyName>
    <companyBoothNumber>12</companyBoothNumber>
    <companyKeywords>Ultrasound</companyKeywords>
    <companyCity>Toronto</companyCity>
    <companyState>ON</companyState>
    <companyCountry>Canada</companyCountry>
    <companyWebsite>https://gamma.example</companyWebsite>
    <bitmapURL>{server}images/gamma.png</bitmapURL>
    <isExhibitor>1</isExhibitor>
    <isSponsor>1</isSponsor>
    <sponsorLevel>Gold</sponsorLevel>
    <boothOrderModifier>0</boothOrderModifier>
  </booth>
</booths>
