<?xml version="1.0" encoding="UTF-8"?>
<notes>
  <note>
    <notesID>N1</notesID>
    <notesPresentationID>P100</notesPresentationID>
    <notes>Check the new T1 mapping sequence.</notes>
  </note>
</notes>
